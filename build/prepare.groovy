// Runs before compilation (pom.xml, phase generate-sources):
// 1. puts the classes.jar of each AAR dependency on the class paths, as Maven puts no AAR there;
// 2. compiles src/main/res with the AARs' res through Debian's aapt, which writes R for the app and each AAR package;
// 3. copies src/main/java into target/src, less the files named in build/left-out.txt, and adds stubs/,
//    the stand-ins for what cannot be had here (README.md).
import java.nio.file.*
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper

def base = project.basedir
def target = new File(project.build.directory)

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def resArgs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        // This aapt (Android 10) knows no resources of Android 12 on (those of the versions below stand
        // in for them), neither android:lStar nor the <id> tag; it takes an attribute once in each
        // styleable, with no format for the platform's, a fraction as a dimension only as an item,
        // and an id only once it is declared.
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachDirMatch(~/.*-v(3[1-9]|[4-9]\d)(-.*)?/) { it.deleteDir() }
        dir.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.path.contains('/res/values')) {
                def seen = [] as Set
                f.text = f.readLines().findAll { line ->
                    if (line.contains('<declare-styleable')) seen.clear()
                    def attr = (line =~ /^\s*<attr name="([^"]+)"\/>/)
                    !line.contains('"android:lStar"/>') && (!attr.find() || seen.add(attr.group(1)))
                }.join('\n').replaceAll(/<id name=/, '<item type="id" name=')
                        .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                        .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            } else if (f.name.endsWith('.xml') && f.path.contains('/res/layout')) {
                f.text = f.text.replace('"@id/', '"@+id/')
            }
        }
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler.addedToClasspath = true
    def res = new File(dir, 'res')
    if (res.list()) {
        resArgs += ['-S', res.path]
        packages << new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "$base/src/main/AndroidManifest.xml",
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', "$base/src/main/res"] + resArgs
if (new File(base, 'src/main/assets').exists()) cmd += ['-A', "$base/src/main/assets"]
if (packages) cmd += ['--extra-packages', packages.unique().join(':')]
cmd += ['-J', gen.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err")
// Without android:lStar, androidx.core's code reading it gets the index of its own lStar.
gen.eachFileRecurse { f ->
    if (f.name == 'R.java' && !f.text.contains('ColorStateListItem_android_lStar')) {
        f.text = f.text.replaceFirst(/(public static final int ColorStateListItem_lStar = (\d+);)/,
                '$1\n        public static final int ColorStateListItem_android_lStar = $2;')
    }
}
project.addCompileSourceRoot(gen.path)

// Classes of files that are now left out must not linger from an earlier build.
new File(target, 'classes').deleteDir()

def src = new File(base, 'src/main/java').toPath()
def copy = new File(target, 'src').toPath()
if (Files.exists(copy)) copy.toFile().deleteDir()
def leftOut = new File(base, 'build/left-out.txt').readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
Files.walk(src).filter { Files.isRegularFile(it) }.each { p ->
    def rel = base.toPath().relativize(p).toString()
    if (!leftOut.contains(rel)) {
        def out = copy.resolve(src.relativize(p))
        Files.createDirectories(out.parent)
        Files.copy(p, out)
    }
}
if (new File(base, 'stubs').exists()) project.addCompileSourceRoot(new File(base, 'stubs').path)
